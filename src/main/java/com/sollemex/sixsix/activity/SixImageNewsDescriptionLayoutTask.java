/*
 * Sizes the description once its text is laid out. More than four lines gets a fixed height, the
 * expand image and shortened text. Four or fewer lines sets the view to its line count and hides
 * the image.
 */
package com.sollemex.sixsix.activity;

class SixImageNewsDescriptionLayoutTask implements Runnable {
    final SixImageNewsDetailActivity activity;
    final int descriptionHeight;

    SixImageNewsDescriptionLayoutTask(SixImageNewsDetailActivity sixImageNewsDetailActivity, int i) {
        this.activity = sixImageNewsDetailActivity;
        this.descriptionHeight = i;
    }

    @Override
    public void run() {
        int linecount = this.activity.description.getLineCount();
        if (linecount > 4) {
            this.activity.description.setHeight(this.descriptionHeight);
            this.activity.shouorzhan = true;
            // The value 0 is View.VISIBLE and 8 is View.GONE.
            this.activity.descriptionImg.setVisibility(0);
            this.activity.description.setClickable(true);
        } else {
            this.activity.shouorzhan = false;
            this.activity.descriptionImg.setVisibility(8);
            this.activity.description.setClickable(false);
            this.activity.description.setLines(linecount);
        }
        if (linecount > 4) {
            this.activity.description.setHeight(this.descriptionHeight);
            int stringLength = this.activity.description.getText().length();
            int offset = this.activity.maxDescripLine - 2;
            // With maxDescripLine 4 this reads the end of line index 2. The text is cut one
            // character before that end and "..." is added; for an end of 60, that gives 59
            // characters plus the dots.
            int more = this.activity.description.getLayout().getLineEnd(offset);
            String s = this.activity.description.getText().toString().substring(0, more - 1) + "...";
            this.activity.description.setText(s);
        }
    }
}
