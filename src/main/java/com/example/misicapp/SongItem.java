package com.example.misicapp;

/**
 * One song of the built-in lists (hot songs, monthly packs): its name, its singer, four content
 * ids (the music id the SDK knows it by first, then the CP content code) and a 32-hex content key.
 */
public class SongItem {
	private final String songName;
	private final String singerName;
	private final String musicId;
	private final String cpCode;
	private final String ringId;
	private final String fullSongId;
	private final String contentKey;

	public SongItem(String songName, String singerName, String musicId, String cpCode,
			String ringId, String fullSongId, String contentKey) {
		this.songName = songName;
		this.singerName = singerName;
		this.musicId = musicId;
		this.cpCode = cpCode;
		this.ringId = ringId;
		this.fullSongId = fullSongId;
		this.contentKey = contentKey;
	}

	public String getSongName() {
		return songName;
	}

	public String getSingerName() {
		return singerName;
	}

	/** Same as getSongName. */
	public String getTitle() {
		return songName;
	}

	/** Same as getSingerName. */
	public String getArtist() {
		return singerName;
	}

	public String getMusicId() {
		return musicId;
	}

	public String getCpCode() {
		return cpCode;
	}
}
