/*
 * Stand-in for the playback backend's missing piece (outside code): the bound playback service's
 * interface, which GlobalState only holds.
 */
package com.projects.sebastian.Smuuz.Backend;

public interface IPlaybackService {
}
