/*
 * Stand-in for a piece of the playback backend (outside code): the bound playback service's
 * interface, which GlobalState only holds.
 */
package com.projects.sebastian.Smuuz.Backend;

public interface IPlaybackService {
}
