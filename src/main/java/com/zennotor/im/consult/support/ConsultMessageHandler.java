package com.zennotor.im.consult.support;

/**
 * Handler given to Qiyu at init (the Qiyu SDK is a stand-in that passes nothing to it).
 */
public class ConsultMessageHandler {
}
