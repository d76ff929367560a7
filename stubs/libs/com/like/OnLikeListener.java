// Stand-in for com.github.jd-alexander:LikeButton (not served): the like/unlike callback.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
