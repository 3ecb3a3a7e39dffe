/*
 * Shows an ad's call-to-action button from an inflated layout. bind reads a Model (label text plus
 * PFAction) from the context's data, sets the button label, and installs a click listener that
 * passes the model's action to the context's callbacks as PFBasicCellListener.onAction. clear only
 * blanks the label. Model is an immutable value pair that compares and hashes on both fields.
 */
package de.syvino.app.cat.base.ui.widget.ad.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.syvino.app.cat.base.ui.widget.Bindable;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.PFBasicCellListener;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.drawable3.LayoutIds;
import de.syvino.app.drawable3.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class AdActionButtonView extends ConstraintLayout implements Bindable {

    // constructor for Kotlin's default arguments: bits of the mask select the defaults
    public AdActionButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask defaults attrs to null and bit 4 defaults defStyleAttr to 0, so mask 6
        // gives (context, null, 0).
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AdActionButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdActionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout's children are attached to this ConstraintLayout, which holds the adButton
        // view.
        View.inflate(getContext(), LayoutIds.view_ad_action_button, this);
    }


    @Override
    public void bind(Bindable.BindingContext context) {
        // The context's data must be a Model; any other type fails this cast at bind time.
        final AdActionButtonView.Model model = (AdActionButtonView.Model) context.getData();
        ((Button) _$_findCachedViewById(ViewIds.adButton)).setOnClickListener(new View.OnClickListener() {
            // A new listener replaces the old one on each bind, so a reused view acts on the
            // latest model. The cast of the callbacks to PFBasicCellListener happens only when the
            // button is clicked.
            @Override
            public final void onClick(View view) {
                ((PFBasicCellListener) context.getCallbacks()).onAction(getContext(), model.getAction());
            }
        });
        ((Button) _$_findCachedViewById(ViewIds.adButton)).setText(model.getText() == null ? "" : model.getText());
    }

    /**
     * The click listener from the last bind stays installed; only the label is emptied.
     */
    @Override
    public void clear() {
        ((Button) _$_findCachedViewById(ViewIds.adButton)).setText("");
    }

    /**
     * Holds the button label and the action sent on tap. Either field may be null.
     */
    public static final class Model {

        private final String text;

        private final PFAction action;

        public Model(String text, PFAction action) {
            this.text = text;
            this.action = action;
        }

        public final String getText() {
            return this.text;
        }

        public final PFAction getAction() {
            return this.action;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof AdActionButtonView.Model) {
                    AdActionButtonView.Model that = (AdActionButtonView.Model) other;
                    // Intrinsics.areEqual compares null-safely, so two Models with null text and
                    // null action are equal.
                    if (Intrinsics.areEqual(this.text, that.text) && Intrinsics.areEqual(this.action, that.action)) {
                        return true;
                    }

                    return false;
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String text = this.text;
            // The result is 31 times the text hash plus the action hash, with null counted as 0.
            // For example, both fields null give 0.
            int result = (text != null ? text.hashCode() : 0) * 31;
            PFAction action = this.action;
            return result + (action != null ? action.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Model(text=" + this.text + ", action=" + this.action+ ")";
        }
    }

    private HashMap _$_findViewCache;

    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
