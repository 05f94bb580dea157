/*
 * Builds a pager view and turns user input into page requests. Pages are zero-based inside the
 * class and shown one-based. The previous and next buttons, the slider, and the page label
 * (through PageJumpAction and PageNumberHandler) all end in goToPage. goToPage disables the
 * controls and reports the requested page to the PageChangeListener. createView must run first,
 * because it creates the controls and attaches these handlers.
 */
package com.wellevel.chat.panel;

import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.SliderWidget;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.RefreshListener;
import com.wellevel.i18n.Translations;

/** component for letting the user browse a list of pages */
public class PageSelector
implements PaintHandler,
RefreshListener
{

/**
 * Package-visible so PageJumpAction can build its number dialog with the same factory.
 */
ClientBase uiFactory;

Integer currentPage;            /* current page number */
Integer pageCount;              /* total number of pages */
private PageChangeListener listener;

/**
 * Only its comparison with 0 is used, and only when there are no pages: 0 shows the plain message
 * instead of an empty pager.
 */
private Integer selectionMode;
private String message;

private Button previousButton;
private Button nextButton;
private SliderWidget pageSpinner;

/**
 * Creates a pager.
 * @param currentPage default page
 * @param pageCount number of pages
 */
public PageSelector (ClientBase uiFactory,
                     PageChangeListener listener,
                     Integer currentPage,
                     Integer pageCount,
                     Integer selectionMode,
                     String message)
{
this.currentPage = currentPage;
this.pageCount = pageCount;

this.uiFactory = uiFactory;
this.listener = listener;

this.selectionMode = selectionMode;
this.message = message;
}

/**
 * Picks among three views: a message label for zero pages with selectionMode 0, a control-less
 * component for exactly one page, and otherwise the full pager, which includes zero pages when
 * selectionMode is not 0. The buttons and slider exist only in the last case.
 */
public Component createView ()
{
Component result;

if (pageCount == 0 && selectionMode == 0) {
    result = uiFactory.createLabel(message);
} else if (pageCount == 1) {
    result = uiFactory.createDialog();
} else {
    ComponentContainer panel = uiFactory.createWrapper(Orientation.HORIZONTAL);

    ComponentContainer centralPanel = uiFactory.createBoundContainer(Orientation.HORIZONTAL);
    panel.addComponentWithData(centralPanel, Side.LEFT);

    Label pageLabel = uiFactory.createLabel();
    // %1 becomes the one-based current page and %2 the total, so currentPage 2 of 7 fills in "3"
    // and "7".
    pageLabel.setText(Translations.translate("PAN_PAGE_SELECTOR:PAGE").replace("%1", new Integer(currentPage + 1).toString()).replace("%2", pageCount.toString()));
    pageLabel.setFontStyle(FontStyle.UNDERLINED);
    pageLabel.setPaintHandler(new PageJumpAction(this));
    centralPanel.addComponent(pageLabel);

    centralPanel.addComponent(uiFactory.createDialog());

    previousButton = uiFactory.createButton(FontSize.SMALL);
    previousButton.setIcon(uiFactory.createIcon("arrow_left"));
    previousButton.setName("BTN_PREVIOUS");
    previousButton.setPaintHandler(this);
    // Previous is off on the first page (currentPage 0).
    previousButton.setEnabled(new Boolean(currentPage > 0));
    centralPanel.addComponent(previousButton);

    pageSpinner = uiFactory.createSlider();
    // The slider's range is 0 to pageCount-1; with zero pages the maximum is held at 0 instead of
    // -1.
    if (pageCount > 0) {
     pageSpinner.setMaximum(new Integer(pageCount - 1));
    } else {
     pageSpinner.setMaximum(new Integer(0));
    }
    pageSpinner.setValue(currentPage);
    pageSpinner.setRefreshListener(this);
    // The slider only moves when there are at least two pages.
    pageSpinner.setEnabled(new Boolean(pageCount > 1));
    panel.addComponentWithData(pageSpinner, Side.CENTER);

    nextButton = uiFactory.createButton(FontSize.SMALL);
    nextButton.setIcon(uiFactory.createIcon("arrow_right"));
    nextButton.setName("BTN_NEXT");
    nextButton.setPaintHandler(this);
    // Next is off on the last page, for example currentPage 6 of 7, since 6 < 6 is false.
    nextButton.setEnabled(new Boolean(currentPage < pageCount - 1));
    panel.addComponentWithData(nextButton, Side.RIGHT);
    result = panel;
    }

return result;
}

/**
 * Needs the full-pager branch of createView, the only branch that creates these three controls and
 * wires the handlers that lead here.
 */
private void disableButtons ()
{
previousButton.setEnabled(false);
nextButton.setEnabled(false);
pageSpinner.setEnabled(false);
}

/**
 * The target is one below or above the current page. No bounds check is made here because the
 * buttons are disabled at each end. Any other source name requests the current page unchanged.
 */
@Override
public void paint (Component source)
{
Integer selectedPage;
selectedPage = currentPage;
if (source.getName().equals("BTN_PREVIOUS")) {
   selectedPage--;
} else if (source.getName().equals("BTN_NEXT")) {
   selectedPage++;
}
goToPage(selectedPage);
}

/**
 * The slider value is already zero-based. A value equal to currentPage is ignored, so a refresh
 * that does not move the page sends no request.
 */
@Override
public void onRefresh (Component source)
{
Integer selectedPage;

selectedPage = ((SliderWidget)source).getValue();
if (!selectedPage.equals(currentPage)) {
   goToPage(selectedPage);
}
}

/**
 * All controls are disabled before the listener is told, so these controls cannot send a second
 * request. currentPage itself is not changed by this class.
 */
void goToPage (Integer selectedPage)
{
disableButtons();

listener.onPageChanged(selectedPage);
}

}
