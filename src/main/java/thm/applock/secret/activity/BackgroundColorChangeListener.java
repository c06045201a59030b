package thm.applock.secret.activity;

class BackgroundColorChangeListener implements com.flask.colorpicker.i {
    final BackgroundSetActivity activity;

    BackgroundColorChangeListener(BackgroundSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int selectedColor) {

    }
}
