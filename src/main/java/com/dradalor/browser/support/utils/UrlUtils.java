package com.dradalor.browser.support.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URISyntaxException;

import org.apache.commons.validator.routines.UrlValidator;

public class UrlUtils {

    public static String extractDomain(String url) throws URISyntaxException {
        int index = url.indexOf("/", 8);
        if (index != -1) {
            url = url.substring(0, index);
        }

        Uri uri = Uri.parse(url);
        String domain = uri.getHost();
        if (!TextUtils.isEmpty(domain)) {
            url = domain;
        }
        return url.startsWith("www.") ? url.substring(4) : url;
    }

    public static boolean isValidUrl(String url) {
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        String[] schemes = {"http", "https"};
        UrlValidator urlValidator = new UrlValidator(schemes);
        return urlValidator.isValid(url);
    }
}
