/*
 * Runnable that binds the result page's views through the gallery: it finds each view by id, binds
 * images and score cards, then fits the user-info and nickname views to one avatar size.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery

import com.yy.game.R

internal class BindViewsRunnable(private val gallery: GameResultPagerWithGallery) : Runnable {

    override fun run() {
        gallery.bindImage(gallery.find(R.id.mGameResultBanner))
        gallery.bindScoreCard(gallery.find(R.id.mTvSelfScoreCard))
        gallery.bindScoreCard(gallery.find(R.id.mTvOthersScoreCard))
        gallery.bindImage(gallery.find(R.id.mIvPkIcon))

        val avatarSize = gallery.avatarSize()
        // Only this fitView call gets the lambda, so when the button, score and gallery are bound
        // depends on fitView.
        gallery.fitView(gallery.find(R.id.mLayoutSelfUserInfo),
            avatarSize) {
                gallery.bindBottomButton(gallery.find(R.id.mTvBottomBtn))
                gallery.bindScoreLayout(gallery.find(R.id.mLayoutResultScore))
                gallery.bindGallery(gallery.find(R.id.mLayoutGallery))
            }

        gallery.fitView(gallery.find(R.id.mLayoutOthersUserInfo), avatarSize)
        gallery.fitView(gallery.find(R.id.mTvSelfNickname), avatarSize)
        gallery.fitView(gallery.find(R.id.mTvOthersNickname), avatarSize)
    }

}
