package com.telrolia.baselib.mvp.model;

/**
 * Base of every model: models reach the server through ApiManager.
 */
public class BaseModel {
}
