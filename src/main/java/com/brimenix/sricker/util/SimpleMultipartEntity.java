package com.brimenix.sricker.util;

/**
 * The entity HTTPPostWithSimpleMultipart holds; nothing in the app adds parts to it.
 */
public class SimpleMultipartEntity {
}
