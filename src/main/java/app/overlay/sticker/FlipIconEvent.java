package app.overlay.sticker;

// SKELETON: to be completed (issue 5)
public class FlipIconEvent implements IconEvent {
}
