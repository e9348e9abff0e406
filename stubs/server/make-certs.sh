#!/bin/sh
# Regenerates the replacement server's TLS files (see java/stubs/server/ReplacementServer.java):
#   server.p12      its key and self-signed certificate (HttpsServer on 127.0.0.1:443)
#   truststore.p12  that certificate alone, for -Djavax.net.ssl.trustStore (password changeit)
# The certificate names every host of the server (SAN), is valid for 3650 days, and uses the
# password "changeit" for both stores. Run it from anywhere: sh stubs/server/make-certs.sh
# For curl: keytool -exportcert -rfc -alias stubs -keystore truststore.p12 -storepass changeit > cert.pem
set -e
cd "$(dirname "$0")"
PW=changeit
SAN="dns:updates.example,dns:files.vendor.example,dns:cloud.example,dns:api.example,dns:news.example"
SAN="$SAN,dns:news-server.example,dns:news-api.example,dns:dm.example,dns:feedback.example"
SAN="$SAN,dns:portal.vendor.example,dns:appconfig.service.example,dns:localhost,ip:127.0.0.1"
PEM=$(mktemp)
rm -f server.p12 truststore.p12
keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=updates.example, OU=Replacement server, O=Stubs" -ext "SAN=$SAN" \
  -storetype PKCS12 -keystore server.p12 -storepass "$PW" -keypass "$PW"
keytool -exportcert -rfc -alias stubs -keystore server.p12 -storepass "$PW" -file "$PEM"
keytool -importcert -noprompt -alias stubs -file "$PEM" \
  -storetype PKCS12 -keystore truststore.p12 -storepass "$PW"
rm -f "$PEM"
