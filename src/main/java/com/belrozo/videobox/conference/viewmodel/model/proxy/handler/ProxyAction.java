package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

/**
 * An action a proxy asks the render units and their extensions to carry out. The code names no
 * action yet.
 */
public enum ProxyAction {
}
