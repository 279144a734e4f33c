/*
 * Keeps cookies in memory for OkHttp: cookies from each response are merged into one list, and
 * each request receives the stored cookies whose domain, path and secure rules match its URL. Both
 * callbacks are synchronized on the manager, so a merge and a lookup never interleave. Cookies
 * live only in this list.
 */
package com.calbedor.library.rx.http.cookie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 在内存中保存Cookie的CookieJar
 */
public class CookiesManager implements CookieJar {
    private final CookieStore mCookieStore = new CookieStore();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // This is the store's own list, so the edits below change the store directly.
        List<Cookie> stored = mCookieStore.getCookies();
        for (Cookie cookie : cookies) {
            // 同名同域同路径的Cookie以新的为准
            Iterator<Cookie> it = stored.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                // Before a new cookie is appended, every older cookie with the same name, domain
                // and path is removed; cookies that differ only in path are kept side by side.
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            stored.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matched = new ArrayList<>();
        for (Cookie cookie : mCookieStore.getCookies()) {
            if (cookie.matches(url)) {
                matched.add(cookie);
            }
        }
        return matched;
    }

    /**
     * Exposes the same live list that saveFromResponse edits.
     */
    public CookieStore getCookieStore() {
        return mCookieStore;
    }

    /**
     * 已保存的Cookie
     */
    public static class CookieStore {
        private final List<Cookie> mCookies = new ArrayList<>();

        public List<Cookie> getCookies() {
            return mCookies;
        }
    }
}
