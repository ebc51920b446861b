package app.mvp;

/**
 * View side of the MVP pair; a BasePresenter is attached to one. The screen contracts extend it
 * with the calls their presenter makes.
 */
public interface BaseView {
}
