package com.star.rstar.ui.mainnavigation.video

import app.binding.VideoDetailBinding

/**
 * A fragment with the binding its gesture listeners act on; equal holders are registered once.
 */
data class ViewBindingHolder(val fragment: VideoDetailFragment, val binding: VideoDetailBinding)
