// Stand-in for Umeng push (com.umeng.message.entity), which no registry serves: a pushed message.
package com.umeng.message.entity;

public class UMessage {
}
