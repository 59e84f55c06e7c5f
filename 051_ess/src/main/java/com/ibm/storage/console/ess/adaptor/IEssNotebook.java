/*
 * Declares no members beyond those it inherits from INotebookBase.
 */
package com.ibm.storage.console.ess.adaptor;

import com.ibm.storage.console.adaptor.INotebookBase;

public interface IEssNotebook extends INotebookBase{
}
