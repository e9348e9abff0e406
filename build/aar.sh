#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that dependency:copy-dependencies put under
# target/aar, puts their classes (classes.jar, libs/*.jar) on the class path, and runs Debian's aapt
# over src/main/res and each library's res. aapt writes every R class and target/resources.ap_,
# the binary resources file that Robolectric loads.
set -euo pipefail
shopt -s nullglob
target=$1
app_packages=com.telrolia.baselib:com.telrolia.module_me:com.telrolia.module_news:com.telrolia.module_affairs:com.telrolia.zxingcode:com.telrolia.dialog
res_args=()
packages=$app_packages

unpack() { # $1: main or test; $2: where the classes go
    for aar in "$target/aar/$1"/*.aar; do
        local dir=$target/aar/unpacked-$1/$(basename "$aar" .aar)
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
        fi
        mkdir -p "$2"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            unzip -qo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF'
        done
        if [ "$1" = main ] && [ -s "$dir/R.txt" ]; then
            packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
        fi
    done
}

unpack main "$target/classes"
unpack test "$target/test-classes"

mkdir -p "$target/generated-sources/r"
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" \
    --extra-packages "$packages"

# The hosts file the tests resolve the app's host names with: the replacement server's lines point
# at a loopback address of this checkout's own, so that test runs of several checkouts on one
# machine don't wait for each other's server ports.
sum=$(pwd | cksum | cut -d ' ' -f 1)
sed "/localhost/!s/^127\.0\.0\.1 /127.0.$((sum % 250 + 1)).1 /" stubs/server/hosts > "$target/hosts"
