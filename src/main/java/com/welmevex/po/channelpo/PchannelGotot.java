/*
 * A channel payload for a post, adding the post's id, its text and a string named
 * thistimeAllTuilinag to the base fields.
 */
package com.welmevex.po.channelpo;

import java.io.Serializable;

public class PchannelGotot extends PchannelF  implements Serializable{
private String tsneirongid;
private String tsnr;
private String thistimeAllTuilinag;
public String getThistimeAllTuilinag() {
	return thistimeAllTuilinag;
}
public String getTsneirongid() {
	return tsneirongid;
}
public String getTsnr() {
	return tsnr;
}
public void setThistimeAllTuilinag(String thistimeAllTuilinag) {
	this.thistimeAllTuilinag = thistimeAllTuilinag;
}
public void setTsneirongid(String tsneirongid) {
	this.tsneirongid = tsneirongid;
}
public void setTsnr(String tsnr) {
	this.tsnr = tsnr;
}
@Override
public String toString() {
	// This prints only the post id, doid and toleixing; the post text and thistimeAllTuilinag are
	// left out.
	return "PchannelGotot [tsneirongid=" + tsneirongid + ", getDoid()="
			+ getDoid() + ", getToleixing()=" + getToleixing() + "]";
}
}
