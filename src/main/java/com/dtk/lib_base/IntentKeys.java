package com.dtk.lib_base;

/**
 * Keys of the extras and arguments that pages hand on to each other.
 */
public class IntentKeys {
    /** The data bean a page or fragment is opened with (Serializable). */
    public static final String BEAN = "intent_bean";
}
