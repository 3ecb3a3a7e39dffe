/*
 * Camera recording screen with an in-place playback preview, built on the recording calls of
 * VideoRecordingFragment. The record button toggles recording. Starting swaps its icon to stop and
 * stores the output path in videoPath. Stopping replaces the texture preview with a VideoView
 * loaded from that path, with a play button over it. When playback completes, the camera preview
 * and the record icon come back, so the cycle can repeat. The view fields are filled in
 * onViewCreated and null-checked before each use.
 */
package de.syvino.app.ui.post;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import de.syvino.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;
import java.util.HashMap;

public class VideoCaptureFragment extends VideoRecordingFragment {
    private VideoView videoView;
	private ImageView playButton;
    private AutoFitTextureView textureView;
    private ImageView recordButton;
    private String videoPath;
    private HashMap viewCache;
    public static final Companion Companion = new Companion(null);

    private void showVideoPreview() {
        // This runs only while the player is hidden, so a second call during the preview does not
        // reload the video.
        if (videoView != null && (videoView.getVisibility() == View.GONE)) {

            if (videoView != null) {
                videoView.setVisibility(View.VISIBLE);
            }

            if (playButton != null) {
                playButton.setVisibility(View.VISIBLE);
            }

            if (textureView != null) {
                textureView.setVisibility(View.GONE);
            }

            // The player is set up each time the preview opens, so it picks up the latest
            // videoPath.
            this.setupVideoPlayer();
        }
    }

    private void setupVideoPlayer() {
        if (videoView != null) {
            videoView.setMediaController(new MediaController(getActivity()));
        }

        if (videoView != null) {
            videoView.requestFocus();
        }

        if (videoView != null) {
            videoView.setVideoPath(videoPath);
        }

        if (videoView != null) {
            // seekTo takes milliseconds, so the player starts 100 ms into the clip.
            videoView.seekTo(100);
        }

        if (videoView != null) {
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public final void onCompletion(MediaPlayer player) {
                    // When playback finishes, the live camera preview returns and the record icon
                    // is reset for the next recording.
                    if (videoView != null) {
                        videoView.setVisibility(View.GONE);
                    }

                    if (textureView != null) {
                        textureView.setVisibility(View.VISIBLE);
                    }

                    if (playButton != null) {
                        playButton.setVisibility(View.GONE);
                    }

                    if (recordButton != null) {
                        recordButton.setImageResource(R.drawable.ic_record_start);
                    }

                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textureView = view.findViewById(R.id.mTextureView);
        recordButton = view.findViewById(R.id.mRecordVideo);
        videoView = view.findViewById(R.id.mVideoView);
        playButton = view.findViewById(R.id.mPlayVideo);
        if (recordButton != null) {
            recordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // If stopRecordingVideo throws, the stack trace is printed and the preview is
                    // not shown.
                    if (isRecordingVideo()) {
                        try {
                            stopRecordingVideo();
                            showPreview(VideoCaptureFragment.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        startRecordingVideo();
                        if (recordButton != null) {
                            recordButton.setImageResource(R.drawable.ic_record_stop);
                        }
                        // This is read after startRecordingVideo and is null if getVideoFile
                        // returns null.
                        File videoFile = getVideoFile();
                        videoPath = videoFile != null ? videoFile.getAbsolutePath() : null;
                    }

                }
            });
        }

        if (playButton != null) {
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
					if (videoView != null) {
                        // Playing hides the play button, which reappears only when the next
                        // preview opens.
                        videoView.start();
                    }

                    if (playButton != null) {
                        playButton.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void clearViewCache() {
        // viewCache may be null, and then there is nothing to clear; onDestroyView calls this
        // after the base class has torn down the view.
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public int getPreviewViewId() {
        // Overrides the base class hook with the id of the texture view inflated from
        // fragment_camera.
        return R.id.mTextureView;
    }
	
	/**
	 * Static accessors to private state; the record button's listener calls showPreview.
	 */
	static ImageView getRecordButton(VideoCaptureFragment fragment) {
		return fragment.recordButton;
	}

	static VideoView getVideoView(VideoCaptureFragment fragment) {
		return fragment.videoView;
	}

	static ImageView getPlayButton(VideoCaptureFragment fragment) {
        return fragment.playButton;
    }

    static AutoFitTextureView getTextureView(VideoCaptureFragment fragment) {
        return fragment.textureView;
    }

    static void showPreview(VideoCaptureFragment fragment) {
        fragment.showVideoPreview();
    }

    static void setVideoPath(VideoCaptureFragment fragment, String path) {
        fragment.videoPath = path;
    }

	public static final class Companion {
        public final VideoCaptureFragment create() {
            // Each new fragment gets an empty argument bundle.
            VideoCaptureFragment fragment = new VideoCaptureFragment();
            Bundle arguments = new Bundle();
            fragment.setArguments(arguments);
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
