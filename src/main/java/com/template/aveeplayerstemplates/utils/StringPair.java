/*
 * A mutable holder for two strings with plain getters and setters. Both are null until set.
 */
package com.template.aveeplayerstemplates.utils;

/**
 * Two strings kept together, such as a file's path and its name.
 */
public class StringPair {
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
