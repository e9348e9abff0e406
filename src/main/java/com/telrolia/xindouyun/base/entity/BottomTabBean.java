/*
 * Parcelable data holder for one bottom tab: an id, a tag, a url, a name, two int icon ids and a
 * checked flag, with plain getters and setters. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order, and CREATOR lets Android rebuild instances from a
 * Parcel.
 */
package com.telrolia.xindouyun.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BottomTabBean implements Parcelable {
    private int id;
    private String tag;
    private String url;
    private String name;
    private int preIconId;
    private int defIconId;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPreIconId() {
        return preIconId;
    }

    public void setPreIconId(int preIconId) {
        this.preIconId = preIconId;
    }

    public int getDefIconId() {
        return defIconId;
    }

    public void setDefIconId(int defIconId) {
        this.defIconId = defIconId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.tag);
        dest.writeString(this.url);
        dest.writeString(this.name);
        dest.writeInt(this.preIconId);
        dest.writeInt(this.defIconId);
        // The flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * The no-arg constructor leaves the ints at 0, the strings null and checked false.
     */
    public BottomTabBean() {
    }

    protected BottomTabBean(Parcel in) {
        this.id = in.readInt();
        this.tag = in.readString();
        this.url = in.readString();
        this.name = in.readString();
        this.preIconId = in.readInt();
        this.defIconId = in.readInt();
        // Any nonzero byte reads back as true, so only 0 restores false.
        this.checked = in.readByte() != 0;
    }

    /**
     * CREATOR is the static field the Parcelable contract needs for unparcelling, and newArray
     * returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<BottomTabBean> CREATOR = new Parcelable.Creator<BottomTabBean>() {
        @Override
        public BottomTabBean createFromParcel(Parcel source) {
            return new BottomTabBean(source);
        }

        @Override
        public BottomTabBean[] newArray(int size) {
            return new BottomTabBean[size];
        }
    };
}
