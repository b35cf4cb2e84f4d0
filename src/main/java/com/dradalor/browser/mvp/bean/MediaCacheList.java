/*
 * Ordered, URL-keyed cache of MediaSize entries. urlCache keeps insertion order for access by
 * index, and mediaCache maps each URL to its entry. Every change ends by checking that both hold
 * the same number of URLs.
 */
package com.dradalor.browser.mvp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MediaCacheList implements Serializable {

    List<String> urlCache = new ArrayList<>();
    HashMap<String, MediaSize> mediaCache = new HashMap<>();

    /**
     * Throws RuntimeException whenever the list and the map disagree in size.
     */
    private void checkSizeAtypism() {
        if (mediaCache.size() != urlCache.size()) {
            throw new RuntimeException("Cache size atypism!");
        }
    }

    /**
     * Adding a URL again replaces the stored entry but keeps its first position. For example,
     * adding A, B and then A again leaves size 2, and get(0) returns the newer A.
     */
    public void add(MediaSize mediaSize) {
        synchronized (this) {
            mediaCache.put(mediaSize.getUrl(), mediaSize);
            if (!urlCache.contains(mediaSize.getUrl())) {
                urlCache.add(mediaSize.getUrl());
            }
            checkSizeAtypism();
        }
    }

    public void clear() {
        urlCache.clear();
        mediaCache.clear();
        checkSizeAtypism();
    }

    public MediaSize get(String url) {
        return mediaCache.get(url);
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 to size()-1.
     */
    public MediaSize get(int index) {
        String url = urlCache.get(index);
        return mediaCache.get(url);
    }

    public void remove(MediaSize mediaSize) {
        synchronized (this) {
            if (urlCache.contains(mediaSize.getUrl())) {
                urlCache.remove(mediaSize.getUrl());
            }
            if (mediaCache.containsKey(mediaSize.getUrl())) {
                mediaCache.remove(mediaSize.getUrl());
            }
            checkSizeAtypism();
        }
    }

    public int size() {
        return urlCache.size();
    }

}
