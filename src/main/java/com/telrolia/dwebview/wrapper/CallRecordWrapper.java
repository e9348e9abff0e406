/*
 * Carries one call-log entry (name, number and time, all public strings) between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor, which CREATOR calls, must
 * handle the three strings in the same name, number, time order.
 */
package com.telrolia.dwebview.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通话记录实体类
 */
public class CallRecordWrapper implements Parcelable {
    public String name;
    public String number;
    public String time;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return this.name;
    }

    public String getTime() {
        return this.time;
    }

    public static final Creator<CallRecordWrapper> CREATOR = new Creator<CallRecordWrapper>() {
        @Override
        public CallRecordWrapper createFromParcel(Parcel source) {
            return new CallRecordWrapper(source);
        }

        @Override
        public CallRecordWrapper[] newArray(int size) {
            return new CallRecordWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public CallRecordWrapper() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.number);
        dest.writeString(this.time);
    }

    public CallRecordWrapper(String name, String number, String time) {
        this.name = name;
        this.number = number;
        this.time = time;
    }

    /**
     * Reads in the order writeToParcel wrote. Swapping two reads would silently exchange field
     * values rather than fail, because all three are strings.
     */
    public CallRecordWrapper(Parcel in) {
        this.name = in.readString();
        this.number = in.readString();
        this.time = in.readString();
    }
}
