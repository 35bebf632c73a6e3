/*
 * Opens the Unicorn customer-service chat for the current user and reads the latest consult
 * message. openServiceChat first pushes UI options carrying the user's avatar. It then sets a
 * profile built from ImConfig's chat-helper user-info map and opens the service activity with a
 * ConsultSource holding the title and the extras as JSON. The profile is a JSON array of field
 * objects whose set depends on ChatConfig's user role. ImConfig.unicornOptions is shared state
 * that syncUiCustomization mutates.
 */
package com.zennotor.im.consult;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zennotor.common.chat.ChatConfig;
import com.zennotor.im.ImConfig;
import com.zennotor.im.session.SessionConverter;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.msg.UnicornMessage;

import java.util.Map;

/**
 * 在线咨询辅助类
 */
public class ConsultHelper {

    //在线咨询入口
    public static void openServiceChat(Context context, String title, Map<String,String> extra){
        // When Unicorn reports the service unavailable, the call returns silently and nothing is
        // shown.
        if(!Unicorn.isServiceAvailable()) return;

        syncUiCustomization(); //确保自定义的用户头像显示
        Unicorn.setUserInfo(buildUserInfo());
        Unicorn.openServiceActivity(context,getServiceName(),new ConsultSource(title,title,mapToJson(extra)));
        Unicorn.pullTemplateMsg(2010L);

    }

    /**
     * 根据当前登录用户信息来设置聊天配置
     */
    static void syncUiCustomization(){
        // A freshly created UICustomization is stored only when an avatar exists. Otherwise it is
        // dropped, and the options are pushed unchanged.
        UICustomization uiCustomization = ImConfig.unicornOptions.uiCustomization;
        if(uiCustomization==null){
            uiCustomization = new UICustomization();
        }
        String avatar = ImConfig.getChatHelper().getUserInfo().get("avatar");
        if(!TextUtils.isEmpty(avatar)){
            uiCustomization.rightAvatar = avatar;

            ImConfig.unicornOptions.uiCustomization = uiCustomization;
        }

        Unicorn.updateOptions(ImConfig.unicornOptions);
    }


    public static YSFUserInfo buildUserInfo(){
        Map<String,String> userInfo=ImConfig.getChatHelper().getUserInfo();
        YSFUserInfo ysfUserInfo=new YSFUserInfo();
        // Each value is read by a fixed map key, so a missing key yields a field whose value is
        // null.
        ysfUserInfo.userId=userInfo.get("id");
        ysfUserInfo.data=  buildUserInfoFields(userInfo.get("name")
                ,userInfo.get("mobile")
                ,userInfo.get("gender")
                ,userInfo.get("birthday")
                ,userInfo.get("grade")
                ,userInfo.get("city")
                ,userInfo.get("parent mobile")
                ,userInfo.get("parent name")
                ,userInfo.get("teacher identity")
                , userInfo.get("teach years")).toJSONString();
        return ysfUserInfo;
    }
    /**
     * Returns an empty string for a null or empty map and Gson JSON otherwise, e.g. {a=1} becomes
     * {"a":"1"}.
     */
    private static String mapToJson(Map<String,String> map){
        String result = "";

        if(map!=null && map.size()!=0){ //有附加数据
            Gson gson = new Gson();
            result = gson.toJson(map).toString();
        }

        return result;
    }

    /**
     * 客服会话窗口的标题
     */
    private static String getServiceName(){
        return "优优助教";
    }


    /**
     * 获取最近一条咨询消息
     */
    public static void queryLastMessage(final ConsultListener consultListener){

        UnicornMessage consultMessage = Unicorn.queryLastMessage();

        // Exactly one listener method runs: onNoMessage when Unicorn has no last message,
        // otherwise onMessage with the converted message.
        if(consultMessage==null)
            consultListener.onNoMessage();
        else
            consultListener.onMessage(SessionConverter.fromUnicorn(consultMessage).build());

    }




    private static JSONArray buildUserInfoFields(String name, String mobile, String gender, String birthday, String grade, String city,
                                                                String parentMobile, String parentName, String teacherIdentifity, String teachYears
                                                                ){
        JSONArray jsonArray=new JSONArray();
        // Name and mobile pass -1 and a null label, so buildField gives them no index or label
        // key.
        jsonArray.add(buildField("real_name",name,false,-1,null,null));
        jsonArray.add(buildField("mobile_phone",mobile,false,-1,null,null));
        jsonArray.add(buildField("gender",gender,false,0,"性别",null));
        jsonArray.add(buildField("birthday",birthday,false,1,"生日",null));
        jsonArray.add(buildField("city",city,false,2,"城市",null));
        // Any role other than Student gets the teacher fields, with identity and teaching years at
        // indexes 3 and 4.
        if(ChatConfig.getUserRole().equals(ChatConfig.UserRole.Student)) {
            jsonArray.add(buildField("grade", grade, false, 3, "年级", null));
            jsonArray.add(buildField("parentMobile",parentMobile,false,4,"家长电话",null));
            jsonArray.add(buildField("parentName",parentName,false,5,"家长姓名",null));
        }else  {
            jsonArray.add(buildField("identity",teacherIdentifity,false,3,"身份",null));
            jsonArray.add(buildField("teachYears",teachYears,false,4,"教龄",null));
        }

        return jsonArray;
    }

    /**
     * Optional keys are written only when meaningful: hidden only when true, index only when 0 or
     * more, and label or href only when non-empty. For example,
     * buildField("city","X",false,2,label,null) yields key, value, index 2 and label, with no
     * hidden or href key.
     */
    private static JSONObject buildField(String key, Object value, boolean hidden, int index, String label, String href){
        JSONObject field=new JSONObject();
        field.put("key",key);
        field.put("value",value);
        if(hidden)
            field.put("hidden",true);
        if(index>=0)
            field.put("index",index);
        if(!TextUtils.isEmpty(label))
            field.put("label",label);
        if(!TextUtils.isEmpty(href))
            field.put("href",href);
        return field;
    }
}
