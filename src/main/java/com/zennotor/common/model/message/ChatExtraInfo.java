/*
 * Holds a chat account string plus a string-to-string map of extra values, and moves both through
 * an Android Parcel. The user ID is worked out on demand from the account: it is whatever follows
 * the last underscore, or the whole account when there is none. The student and teacher accessors
 * return that same value. A null map is treated as empty when read or parceled, so it arrives as
 * an empty HashMap on the other side.
 */
package com.zennotor.common.model.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ChatExtraInfo implements Parcelable {


    private String account;
    /**
     * Starts as an empty map, but the two-argument constructor and setExtraInfo can replace it
     * with the caller's own map, not a copy, or with null.
     */
    private Map<String,String> extraInfo = new HashMap<>();

    public static final Creator<ChatExtraInfo> CREATOR = new Creator<ChatExtraInfo>() {
        @Override
        public ChatExtraInfo createFromParcel(Parcel in) {
            return new ChatExtraInfo(in);
        }

        @Override
        public ChatExtraInfo[] newArray(int size) {
            return new ChatExtraInfo[size];
        }
    };

    public ChatExtraInfo() {

    }
    /**
     * Reads the layout writeToParcel writes: the account, an entry count, then that many key and
     * value pairs. Both methods must change together.
     */
    protected ChatExtraInfo(Parcel in) {
        this.account = in.readString();
        int size = in.readInt();
        extraInfo = new HashMap<>(size);
        for(int i = 0;i<size;i++){
            String key = in.readString();
            String value = in.readString();
            extraInfo.put(key,value);
        }

    }

    public ChatExtraInfo(String account) {
        super();
        this.account = account;
    }

    public ChatExtraInfo(String account, Map<String, String> extraInfo) {
        super();
        this.account = account;
        this.extraInfo = extraInfo;
    }
    public String getAccount() {
        return account;
    }
    /**
     * 获取用户ID
     * @return userId
     */
    public String getStudentId() {
        return getUserId();
    }
    /**
     * 获取用户ID
     * @return userId
     */
    public String getTeacherId() {
        return getUserId();
    }

    public void setAccount(String account) {
        this.account = account;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Going through getExtraInfo lets a null map be written as a count of 0.
        Map<String, String> info = getExtraInfo();
        dest.writeString(account);
        dest.writeInt(info.size());
        for (Map.Entry<String, String> entry : info.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }
    /**
     * When the field is null this returns a new empty map that is not stored, so entries put into
     * it are lost.
     */
    public Map<String, String> getExtraInfo() {
        return extraInfo==null ? new HashMap<String, String>() : extraInfo;
    }

    public void setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }


    /**
     * 得到用户ID，account 为空时返回 null。
     * @return userId
     */
    public String getUserId(){
        return account==null ? null : getUserId(account);
    }
    /**
     * 得到用户ID名称的静态方法
     * @param account 帐号
     * @return userId
     */
    public static String getUserId(String account){
        return account ==null ? null : getNumAfterLastUnderLine(account);
    }
    /**
     * 截取最后一个_之后的字符串
     *
     * @param acc
     *            帐号
     * @return 含有下划线则返回最后一个下划线之后的部分，否则原样返回
     */
    private static String getNumAfterLastUnderLine(String acc) {
        // For example, "abc_12_34" gives "34", "abc_" gives "", and "" or "abc" come back
        // unchanged.
        return !TextUtils.isEmpty(acc) && acc.contains("_") ? acc.substring(acc.lastIndexOf("_") + 1, acc.length()) : acc;
    }
}
