package com.brimenix.amarsticker;

/**
 * Held by StickerTabActivity; nothing in the app calls it.
 */
public class MemoryCache {
}
