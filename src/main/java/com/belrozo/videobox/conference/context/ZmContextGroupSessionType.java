package com.belrozo.videobox.conference.context;

/**
 * The group a session is attached in; no group is named yet.
 */
public enum ZmContextGroupSessionType {
}
