package com.belrozo.videobox.conference.model.data;

/**
 * A conference app whose icon or learn-more link was updated.
 */
public class ConfAppData {
}
