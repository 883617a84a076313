// Stand-in for the UserVoice SDK's Config: the help site and forum the help screen is for.
package com.uservoice.uservoicesdk;

public class Config {

    private final String mSite;
    private int mForumId;

    public Config(String site) {
        mSite = site;
    }

    public String getSite() {
        return mSite;
    }

    public void setForumId(int forumId) {
        mForumId = forumId;
    }
}
