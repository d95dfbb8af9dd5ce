/*
 * Builds a chain of crash-reporting agents from class names listed in a string-array resource,
 * keeps the first one created as a process-wide singleton, and links later ones through nextAgent.
 * Each agent registers itself with the application and activity lifecycle dispatchers when
 * constructed, so the empty hooks here are defaults for subclasses to override. createInstance
 * must run before getInstance. If no listed class can be loaded and created, a DefaultCrashAgent
 * is used and useDefault is set. Subclasses must supply logging, exception posting and user-data
 * handling, while the optional features default to no-ops.
 */
package com.lannorio.crash;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lannorio.Logger.Logger;
import com.lannorio.android.ActivityListener;
import com.lannorio.android.ActivityManager;
import com.lannorio.android.ApplicationListener;
import com.lannorio.android.OasisApplication;
import com.lannorio.android.R;
import com.lannorio.channel.CrashListener;

public abstract class CrashAgent implements ApplicationListener, ActivityListener {
    /**
     * Head of the agent chain, set by createInstance and returned by getInstance.
     */
    private static  CrashAgent instance =  null;
    /**
     * Static and shared by every agent, so isUseDefault gives the same answer on any instance; it
     * is true only after the fallback was taken.
     */
    private static boolean useDefault = false;
    /**
     * Next agent created from the same resource list, or null for the last one; this class never
     * reads it itself.
     */
    protected  CrashAgent nextAgent = null;

    public CrashAgent() {
        // Registering in the constructor means each agent created reflectively, and the fallback,
        // receives lifecycle callbacks from the moment it exists.
        OasisApplication.registerListener(this);
        ActivityManager.registerListener(this);
    }

    /**
     * 创建CrashAgent
     * @param context 上下文
     * @return  返回实例
     */
    public static CrashAgent createInstance(Context context){
        // Meant to be called once; the check only runs when assertions are enabled.
        assert instance == null;
        // Array order sets chain order: for entries "a.A", "", "b.B", A becomes the head, the
        // empty entry is skipped, and B becomes A.nextAgent.
        String[] classes = context.getResources().getStringArray(R.array.crash_agent_class);
        CrashAgent current = null;
        for (String clsName : classes) {
            Logger.i("CrashAgent", "Start to create the CrashAgent: " + clsName);
            if (clsName == null) {
                continue;
            }

            try {
                if (clsName.length() > 0) {
                    Class<?> cls = Class.forName(clsName);
                    // Needs an accessible no-argument constructor; a listed class that is not a
                    // CrashAgent fails the cast with ClassCastException, which none of the
                    // handlers below catch.
                    CrashAgent crashAgent = (CrashAgent) cls.newInstance();
                    // The first success becomes the head; each later one is linked after the
                    // previous success, so failed entries drop out of the chain.
                    if (current != null) {
                        current.nextAgent = crashAgent;
                    } else {
                        instance = crashAgent;
                        Logger.i("CrashAgent", clsName +" is instance");
                    }
                    current = crashAgent;
                    Logger.i("CrashAgent","Create the CrashAgent:" + clsName + " success");
                }
            } catch (ClassNotFoundException e) {
                // Each failure is logged and the loop moves on to the next name; catching
                // NoClassDefFoundError also covers a class whose own dependencies are absent.
                Logger.e("CrashAgent","Throw ClassNotFoundException :" + clsName,e);
            } catch (IllegalAccessException e) {
                Logger.e("CrashAgent","Throw IllegalAccessException :" + clsName,e);
            } catch (InstantiationException e) {
                Logger.e("CrashAgent","Throw InstantiationException :"+clsName, e);
            } catch (NoClassDefFoundError e) {
                Logger.e("CrashAgent","Throw InstantiationException :"+clsName, e);
            }
        }

        // Reached when the list is empty or every entry failed.
        if (instance == null) {
            Logger.i("CrashAgent","Create default CrashAgent.");
            instance = new DefaultCrashAgent();
            useDefault = true;
        }

        return instance;
    }

    /**
     * 获取CrashAgent实例
     * @return 返回已创建的实例
     */
    public static CrashAgent getInstance() {
        // Without a prior createInstance this returns null when assertions are off.
        assert instance != null;
        return instance;
    }

    /**
     * 销毁
     */
    @Override
    public void finalize(){
        // Undoes the constructor's two registrations, in reverse order.
        ActivityManager.unregisterListener(this);
        OasisApplication.unregisterListener(this);
    }


    /**
     * 自定义崩溃信息
     * @param info 信息
     */
    public void addCustomCrashParams(String info){};

    /**
     * 追踪断点
     * @param TAG 标签
     * @param msg 消息内容
     */
    public abstract void info(String TAG, String msg);

    /**
     * 追踪断点
     * @param TAG 标签
     * @param msg 消息内容
     */
    public abstract void debug(String TAG, String msg);

    /**
     * 追踪断点
     * @param TAG 标签
     * @param msg 消息内容
     */
    public abstract void error(String TAG, String msg);

    /**
     * 打断点
     * @param TAG 标签
     * @param msg 消息内容
     */
    public abstract void verbose(String TAG, String msg);

    /**
     * 打断点
     * @param TAG 标签
     * @param msg 消息内容
     */
    public abstract void warn(String TAG, String msg);

    /**
     * 发送捕获的日志
     * @param title 消息标题
     * @param content 消息内容
     * @param e 日志实例
     */
    public abstract void postException(String title, String content, String e);

    /**
     * 上传信息
     * @param appID 游戏ID
     * @param sessionid 游戏Session
     * @param srvname 服务器名
     * @param filename 文件名
     * @param listener 监听器
     */
    public void uploadFileAtPath(String appID, String sessionid, String srvname, String filename, CrashListener listener){};

    /**
     * 设置当前用户的UID
     * @param UserID 用户ID
     */
    public abstract void setUserID(String UserID);

    /**
     * 给用户添加一条数据
     * @param key 数据的key
     * @param userdata 数据内容
     */
    public abstract void putUserData(String key, String userdata);

    /**
     * 删除已设置的数据项
     * @param key 数据的key
     */
    public abstract void removeUserData(String key);

    /**
     * 设置版本信息
     * @param version 版本信息
     */
    public void setPatchVersion(String version) {}

    /**
     * 添加一些追踪用的场景
     * @param sceneTag 标示的ID
     */
    public abstract void setUserSceneTag(int sceneTag);

    /**
     * 判断是否为默认CrashAgent
     * @return 是返回true，否则返回false
     */
    public boolean isUseDefault() {return useDefault; };

    @Override
    public void onCreate(Bundle savedInstanceState) {}

    /**
     * Reports the key as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onDestroy() {}

    @Override
    public void onStop() {}

    @Override
    public void onStart() {}

    @Override
    public void onRestart() {}

    @Override
    public void onSaveInstanceState(Bundle outState) {}

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {}

    @Override
    public void onBackPressed() {}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    @Override
    public void onNewIntent(Intent intent) {}


    @Override
    public void attachBaseContext(Context base) {}

    /**
     * The application hooks are empty, so a subclass must override them to react.
     */
    @Override
    public void onApplicationCreate(Application application) {}

    @Override
    public void onTerminate(Application application) {}

    @Override
    public void onLowMemory(Application application) {}

    @Override
    public void onTrimMemory(Application application, int level) {}
}
