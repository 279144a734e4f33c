/*
 * Finds a Fragment class name in a string resource and builds it with the list address.
 */
package com.calbedor.library.application;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calbedor.library.fragment.TRSFragment;

/**
 * 按菜单或频道的类型创建Fragment，类型对应的类名配置在字符串资源 view_type_<type> 中
 */
public class TRSViewFactory {

    public static Fragment createFragment(Context context, String type, String url) {
        // getIdentifier returns 0 for a missing type, and getString then throws.
        int nameId = context.getResources().getIdentifier("view_type_" + type, "string", context.getPackageName());
        Bundle args = new Bundle();
        args.putString("list_url", url);
        // The class must extend TRSFragment, or the cast fails. The address is passed both as the
        // "list_url" argument and through setUrl.
        TRSFragment fragment = (TRSFragment) Fragment.instantiate(context, context.getString(nameId), args);
        fragment.setUrl(url);
        return fragment;
    }
}
