/*
 * Copies R.layout ids under their resource names, for inflation with LayoutInflater or as an
 * Activity's content view. Like every R id, these ints are assigned by the build and can change
 * between builds, so they must not be stored or sent anywhere. A deleted or renamed layout file
 * makes this class fail to compile.
 */
package de.syvino.app.drawable3;

import de.syvino.app.R;

public final class LayoutIds {
    public static final int activity_entity_list = R.layout.activity_entity_list;
    /**
     * Also copied as FeedLayouts.model_awgc_exploration; both hold the same R.layout id.
     */
    public static final int model_awgc_exploration = R.layout.model_awgc_exploration;
    public static final int model_comment_detail = R.layout.model_comment_detail;
    public static final int model_golfclub_suggestion = R.layout.model_golfclub_suggestion;
    public static final int model_image_exploration = R.layout.model_image_exploration;
    public static final int model_list_item_activity = R.layout.model_list_item_activity;
    public static final int model_list_item_activity_category = R.layout.model_list_item_activity_category;
    public static final int model_list_item_actor = R.layout.model_list_item_actor;
    public static final int model_list_item_media = R.layout.model_list_item_media;
    public static final int model_post = R.layout.model_post;
    public static final int view_ad_action_button = R.layout.view_ad_action_button;
    public static final int view_ad_cell = R.layout.view_ad_cell;
    public static final int view_gp_location = R.layout.view_gp_location;
    public static final int view_image = R.layout.view_image;
    public static final int view_labeled_text = R.layout.view_labeled_text;
    public static final int view_list_item_activity = R.layout.view_list_item_activity;
    public static final int view_list_item_activity_category = R.layout.view_list_item_activity_category;
    public static final int view_pf_basic_cell = R.layout.view_pf_basic_cell;
    public static final int view_pf_cell_author = R.layout.view_pf_cell_author;
    public static final int view_pfcell_action = R.layout.view_pfcell_action;
    public static final int view_pfcell_header_view = R.layout.view_pfcell_header_view;
    public static final int view_pfcell_media = R.layout.view_pfcell_media;
    public static final int view_pfcell_textview = R.layout.view_pfcell_textview;
    public static final int view_tournament_cell = R.layout.view_tournament_cell;
}
