/*
 * Pulls video or audio sources out of HTML markup with Jsoup. extractMedia picks the tag for the
 * requested type, and collectMediaByTag walks every matching element. getMediaSourceUrl finds a
 * source address for each one, and normalizeUrl turns it into an absolute http-style form. Each
 * element with a usable source becomes an HtmlMedia holding src and an optional poster.
 */
package com.dradalor.browser.support.utils;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class HtmlParser {
    private static final String SRC_ATTR = "src";
    private static final String POSTER_ATTR = "poster";
    private static final String IFRAME_TAG = "iframe";
    private static final String VIDEO_TAG = "video";
    private static final String AUDIO_TAG = "audio";
    private static final String SOURCE_TAG = "source";

    /**
     * Any mediaType other than VIDEO or AUDIO, including null, yields an empty list without
     * parsing anything.
     */
    public static List<HtmlMedia> extractMedia(String url, MediaType mediaType) {
        List<HtmlMedia> medias = new ArrayList<>();
        String tag = "";
        if (mediaType == MediaType.VIDEO) {
            tag = VIDEO_TAG;
        } else if (mediaType == MediaType.AUDIO) {
            tag = AUDIO_TAG;
        } else {
            return medias;
        }

        collectMediaByTag(url,tag,medias);
        return medias;
    }

    /**
     * The url argument is handed to Jsoup.parse as HTML text, not fetched. Elements whose source
     * resolves to empty are skipped, so the list can be shorter than the number of tags found.
     */
    private static void collectMediaByTag(String url, String tag, List<HtmlMedia> medias) {
        Document document = Jsoup.parse(url);
        ArrayList<Element> elements = document.getElementsByTag(tag);
        if (elements != null && elements.size() > 0) {
            for (Element e : elements) {
                String src = getMediaSourceUrl(e);
                if (TextUtils.isEmpty(src)) {
                    continue;
                }
                HtmlMedia htmlMedia = new HtmlMedia();
                htmlMedia.src = src;
                if (e.hasAttr(POSTER_ATTR)) {
                    // The poster value is stored as written; it does not go through normalizeUrl.
                    htmlMedia.poster = e.attr(POSTER_ATTR);
                }
                medias.add(htmlMedia);
            }
        }
    }

    /**
     * Prefers a non-empty src on the element itself, and otherwise takes the first descendant
     * source tag with a non-empty src. Returns null when neither exists.
     */
    private static String getMediaSourceUrl(Element element) {
        String url = null;
        if (element.hasAttr(SRC_ATTR) && !TextUtils.isEmpty(element.attr(SRC_ATTR))) {
            url = element.attr(SRC_ATTR);
        } else {
            ArrayList<Element> srcElems = element.getElementsByTag(SOURCE_TAG);
            if (srcElems != null && srcElems.size() > 0) {
                for (Element ele : srcElems) {
                    if (ele.hasAttr(SRC_ATTR) && !TextUtils.isEmpty(ele.attr(SRC_ATTR))) {
                        url = ele.attr(SRC_ATTR);
                        break;
                    }
                }
            }
        }
        return normalizeUrl(url);
    }

    private static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // The prefix check covers https as well as http.
        if (url.startsWith("http")) {
            return url;
        }

        if (url.startsWith("//")) {
            return "http:" + url;
        }

        if (url.contains("http://")) {
            return url.substring(url.indexOf("http://"), url.length());
        }

        if (url.contains("https://")) {
            return url.substring(url.indexOf("https://"), url.length());
        }
        return "http://" + url;
    }


    public static class HtmlMedia implements Serializable {
        String poster;
        String src;
    }

    public enum MediaType {
        VIDEO,
        AUDIO;
    }
}
