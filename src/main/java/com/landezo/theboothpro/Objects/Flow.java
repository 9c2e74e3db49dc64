package com.landezo.theboothpro.Objects;

/**
 * A flow (vocals recorded over a beat) as the service lists it.
 *
 * mp3 URL (flowUrl): AppConfig.baseUrl + "/media/" + FlowFilePath + "/" + FlowFileName, or
 * AppConfig.baseUrl + "/media/" + FlowFileName when FlowFilePath is empty; e.g. FlowFilePath
 * "flows" and FlowFileName "456.mp3" give http://localhost:8080/media/flows/456.mp3.
 * image URL (imageUrl, userImage): as for a beat, from ImageName.
 * getId gives the FlowID, getBeatId the BeatID of the beat it was recorded over.
 */
public class Flow {

	public final String flowUrl;
	public final String imageUrl;
	public final String userImage;

	private final String title;
	private final int flowId;
	private final int beatId;
	private final String userName;
	private final String displayName;
	private final int likes;
	private final int dislikes;

	/**
	 * fileName comes before filePath here, the reverse of their order in the URL.
	 */
	public Flow(String title, String fileName, String filePath, int flowId,
			int beatId, String userName, String displayName, String imageName,
			int likes, int dislikes) {
		this.title = title;
		this.flowId = flowId;
		this.beatId = beatId;
		this.userName = userName;
		this.displayName = displayName;
		this.likes = likes;
		this.dislikes = dislikes;
		// Only null or empty counts as no path. A filePath of "null" gives "/media/null/" +
		// fileName.
		String path = (filePath == null || filePath.length() == 0) ? fileName
				: filePath + "/" + fileName;
		// Built once here, with baseUrl as it is at construction.
		this.flowUrl = AppConfig.mediaUrl(path);
		// Both names hold the same URL.
		this.imageUrl = this.userImage = AppConfig.imageUrl(imageName);
	}

	public String getTitle() {
		return title;
	}

	public int getId() {
		return flowId;
	}

	public int getBeatId() {
		return beatId;
	}

	/**
	 * getUser, getUserName and getUsername all return the same user name.
	 */
	public String getUser() {
		return userName;
	}

	public String getUserName() {
		return userName;
	}

	public String getUsername() {
		return userName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int getLikes() {
		return likes;
	}

	public int getDislikes() {
		return dislikes;
	}
}
