/*
 * Empty request base type with no fields or behaviour of its own.
 */
package com.caldemex.dpxlibrary.network.rxJava.entity;

public class BasicRequest {

}
