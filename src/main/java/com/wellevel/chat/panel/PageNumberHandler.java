/*
 * Turns the number entered in the page dialog back into a zero-based page, and jumps only when
 * that page differs from the current one and is in range.
 */
package com.wellevel.chat.panel;

class PageNumberHandler
implements CountListener
{

final PageJumpAction owner;

PageNumberHandler (PageJumpAction parent)
{
this.owner = parent;
}

@Override
public void onCount (Integer count)
{
Integer selectedPage;

selectedPage = count - 1;
// With pageCount 5, entering 5 gives page 4 and jumps; entering 6 gives 5 and is ignored, and so
// is 0, which gives -1.
if (!selectedPage.equals(owner.pageSelector.currentPage) && selectedPage >= 0 && selectedPage < owner.pageSelector.pageCount)
   owner.pageSelector.goToPage(selectedPage);
}

}
