/*
 * Persists one developer switch as three string-array files: its on/off state, the current mock
 * string and the list of mock options, all named from the app package name plus a key. Reads go
 * through getStringListByFile, which writes the defaults when a file is missing and reads again,
 * so the first read of each file creates it. A non-empty mock string given to the constructor
 * overrides the stored current string.
 */
package com.zennotor.common.utils.devswitcher;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zennotor.common.activtiy.questioncontent.storage.QuestionFileStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SwitchItemSaveToFileModel {
    private Context context;
    private String saveMockStateFileName;
    private String saveMockStringFileName;
    private String saveMockOptionListFileName;
    private List<String> defaultMockOptionList = new ArrayList<>();
    private boolean isSwitcherDefaultOpen;
    /**
     * Set only by the String constructor; when non-empty it is returned as the current string
     * without reading any file.
     */
    private String mockString;

    public SwitchItemSaveToFileModel(@NonNull Context context, @NonNull String packagePath, boolean isSwitcherDefaultOpen, @NonNull String mockString) {
        this.context = context;
        initFileName(context, packagePath);
        this.isSwitcherDefaultOpen = isSwitcherDefaultOpen;
        this.mockString = mockString;
    }

    public SwitchItemSaveToFileModel(@NonNull Context context, @NonNull String packagePath, boolean isSwitcherDefaultOpen, @NonNull String[] userNameOptions) {
        this.context = context;
        initFileName(context, packagePath);
        this.isSwitcherDefaultOpen = isSwitcherDefaultOpen;
        if (userNameOptions != null) {
            // Copied into a new ArrayList; a null array leaves the empty default list.
            defaultMockOptionList = new ArrayList<>(Arrays.asList(userNameOptions));
        }
    }

    private void initFileName(@NonNull Context context, @NonNull String packageName) {
        // Example: package com.example plus key FILENAME_TIME_OUT gives
        // com.exampleFILENAME_TIME_OUT.MockStateFileName, with no separator before the key.
        packageName = context.getPackageName() + packageName;
        //初始化开关状态List文件路径
        saveMockStateFileName = packageName + ".MockStateFileName";
        //初始化当前选中文本文件路径
        saveMockStringFileName = packageName + ".saveMockStringFileName";
        //初始化文本列表文件路径
        saveMockOptionListFileName = packageName + ".saveMockOptionListFileName";
    }

    //当前状态
    public boolean getMockState() {
        List<String> stringListByFile = getStringListByFile(context, new ArrayList<>(Arrays.asList(Boolean.toString(isSwitcherDefaultOpen))), saveMockStateFileName);
        // The state file holds a one-element list; a missing file is seeded with the default, such
        // as "false", and parsed back.
        return Boolean.parseBoolean(stringListByFile.get(0));
    }

    public void setMockState(boolean isSwitcherOpen) {
        saveStringListByFile(context, new ArrayList<>(Arrays.asList(Boolean.toString(isSwitcherOpen))), saveMockStateFileName);
    }

    //当前模拟字符串
    public String getCurrentMockString() {
        String mockString;
        if (!TextUtils.isEmpty(this.mockString)) {//无论fileName是否有效都返回初始化设定值
            mockString = this.mockString;
        }else {
            List<String> stringListsByFile = getStringListByFile(context, defaultMockOptionList, saveMockStringFileName);
            // An empty stored or default list yields the empty string instead of failing on
            // get(0).
            if (stringListsByFile.isEmpty()) {
                mockString = "";
            } else {
                mockString = stringListsByFile.get(0);
            }
        }
        return mockString;
    }

    public void setCurrentMockString(String mockString) {
        saveStringListByFile(context, new ArrayList<>(Arrays.asList(mockString)), saveMockStringFileName);
    }

    //当前模拟字符列表
    public List<String> getCurrentMockOptionList() {
        return getStringListByFile(context, defaultMockOptionList, saveMockOptionListFileName);
    }

    public void saveMockOptionList(List<String> mockOptionList) {
        saveStringListByFile(context, mockOptionList, saveMockOptionListFileName);
    }

    //设置当前模拟字符串并加入模拟选项列表
    public void setCurrentAndAddMockOption(String mockString) {
        // The current string is written first; the option list is then reloaded, extended if
        // needed and rewritten even when unchanged.
        setCurrentMockString(mockString);
        List<String> mockOptionList = getCurrentMockOptionList();
        if (!mockOptionList.contains(mockString)) {//如果不包含，则加入到模拟选项列表
            mockOptionList.add(mockString);
        }
        saveStringListByFile(context, mockOptionList, saveMockOptionListFileName);
    }

    private void saveStringListByFile(Context context, List<String> stringList, String fileName) {
        QuestionFileStore local = new QuestionFileStore();
        local.saveObject(fileName, stringList.toArray(), context);
    }

    /** 从文件读取字符串列表，文件中没有时先写入默认列表 */
    private List<String> getStringListByFile(Context context, List<String> defaultStringList, String fileName) {
        QuestionFileStore local = new QuestionFileStore();//初始化缓存操作类
        String[] stringArray = local.loadObject(fileName, String[].class, context);//尝试从文件中读取
        if (stringArray == null) { //如果返回结果为空，则根据默认列表创建文件后重新读取
            // Seeds the file with the defaults and reads it back, so the returned list matches
            // what is stored.
            local.saveObject(fileName, defaultStringList.toArray(), context);
            stringArray = local.loadObject(fileName, String[].class, context);
        }
        // Returns a mutable copy, which setCurrentAndAddMockOption relies on when it appends to
        // the list.
        return new ArrayList<>(Arrays.asList(stringArray));
    }
}
