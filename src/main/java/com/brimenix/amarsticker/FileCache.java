package com.brimenix.amarsticker;

/**
 * Declared by StickerTabActivity; nothing in the app creates or calls it.
 */
public class FileCache {
}
