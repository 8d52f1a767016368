/*
 * View binding for the video detail screen. It holds the player, play and pause controls, and
 * previous and next buttons. It also holds the progress, brightness and volume bars, the text
 * views, tag and grid containers, and a RecyclerView. Every view is final and set once by the
 * constructor, and the outer LinearLayout is the root.
 */
package app.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.star.rstar.ext.VerticalProgressBar;
import com.star.rstar.ext.VideoProgressBar;

/**
 * View binding of fragment_video_detail, built by VideoDetailBindingInflater.
 */
public final class VideoDetailBinding implements ViewBinding {
    public final LinearLayout container;
    public final GridLayout gridLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout prevButton;
    public final LinearLayout nextButton;
    public final LinearLayout loadingView;
    public final ImageView pauseButton;
    public final ImageView playButton;
    public final PlayerView playerView;
    public final VideoProgressBar progressBar;
    public final TextView messageText;
    public final TextView descriptionText;
    /**
     * brightnessProgress and volumeProgress share one type, as do several LinearLayouts and
     * TextViews, so they are told apart only by field.
     */
    public final VerticalProgressBar brightnessProgress;
    public final LinearLayout tagContainer;
    public final TextView timeText;
    public final TextView titleText;
    /**
     * touchSpan is a TextView kept beside the progress bars.
     */
    public final TextView touchSpan;
    public final VerticalProgressBar volumeProgress;

    /**
     * Many parameters share a type, so passing two of them in swapped order still compiles; the
     * inflater's call must follow this exact order.
     */
    public VideoDetailBinding(LinearLayout container, GridLayout gridLayout, RecyclerView recyclerView,
            LinearLayout prevButton, LinearLayout nextButton, LinearLayout loadingView, ImageView pauseButton,
            ImageView playButton, PlayerView playerView, VideoProgressBar progressBar, TextView messageText,
            TextView descriptionText,
            VerticalProgressBar brightnessProgress, LinearLayout tagContainer, TextView timeText,
            TextView titleText, TextView touchSpan, VerticalProgressBar volumeProgress) {
        this.container = container;
        this.gridLayout = gridLayout;
        this.recyclerView = recyclerView;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.loadingView = loadingView;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.descriptionText = descriptionText;
        this.brightnessProgress = brightnessProgress;
        this.tagContainer = tagContainer;
        this.timeText = timeText;
        this.titleText = titleText;
        this.touchSpan = touchSpan;
        this.volumeProgress = volumeProgress;
    }

    @Override
    public View getRoot() {
        // The outer LinearLayout is the root, so attaching or removing it carries every view
        // above.
        return container;
    }
}
