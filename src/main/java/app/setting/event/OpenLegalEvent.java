package app.setting.event;

import document.DocumentType;

/**
 * Opens a document in the legal viewer. title carries the link to load; null loads the document's
 * own address.
 */
public final class OpenLegalEvent {
    public final DocumentType document;
    public final String title;
    public final boolean isCarousel;

    public OpenLegalEvent(DocumentType document, String title, boolean isCarousel) {
        this.document = document;
        this.title = title;
        this.isCarousel = isCarousel;
    }
}
