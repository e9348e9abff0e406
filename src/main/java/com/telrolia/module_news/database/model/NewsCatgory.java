/*
 * A plain row holding one user's category list, stored as serialized text in data.
 */
package com.telrolia.module_news.database.model;

public class NewsCatgory {

    public String id;

    public String userId;

    public String phone;

    public String data;
}
