/*
 * Builds a CreateAccountFragment whose arguments hold an optional NewAccount and an optional
 * existing AccountPrivateInfo, and injectArguments copies them back into the fragment's fields.
 * Callers may set either, both or neither; a field whose key is absent keeps its value.
 */
package com.ellenor.ellenor.gui.fragments;

import android.os.Bundle;

import com.ellenor.ellenor.models.account.AccountPrivateInfo;
import com.ellenor.ellenor.models.account.NewAccount;

public final class CreateAccountFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Utilisée quand on veut éditer le compte d'un utilisateur existant.
   */
  public CreateAccountFragmentBuilder editAccount(AccountPrivateInfo editAccount) {
    mArguments.putParcelable("editAccount", editAccount);
    return this;
  }

  /**
   * Utilisée quand on veut créer un nouveau compte.
   */
  public CreateAccountFragmentBuilder newAccount(NewAccount newAccount) {
    mArguments.putParcelable("newAccount", newAccount);
    return this;
  }

  public static final void injectArguments(CreateAccountFragment fragment) {
    Bundle args = fragment.getArguments();
    // Only a missing bundle is an error: build always sets one, even when it is empty.
    if (args == null) throw new IllegalStateException("No arguments set");
    if (args.containsKey("newAccount")) {
      fragment.mNewAccount = (NewAccount) args.getParcelable("newAccount");
    }
    if (args.containsKey("editAccount")) {
      fragment.mEditAccount = (AccountPrivateInfo) args.getParcelable("editAccount");
    }
  }

  public CreateAccountFragment build() {
    CreateAccountFragment fragment = new CreateAccountFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a subclass instance receive the same arguments.
   */
  public <F extends CreateAccountFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
