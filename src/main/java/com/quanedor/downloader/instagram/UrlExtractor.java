package com.quanedor.downloader.instagram;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class UrlExtractor {

    /**
     * Returns the first group of the first match of regex in text, or "" when nothing matches.
     */
    static String extract(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : "";
    }
}
