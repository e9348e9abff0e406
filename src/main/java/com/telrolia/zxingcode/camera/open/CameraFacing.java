/*
 * Names the two camera directions, back and front.
 */
package com.telrolia.zxingcode.camera.open;

public enum CameraFacing {

    BACK,
    FRONT
}
