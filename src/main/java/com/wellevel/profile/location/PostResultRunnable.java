/*
 * Runnable that sends a picture result to the owner's client: the two data points of a ResultPair
 * as byte arrays, or two nulls when no result was given.
 */
package com.wellevel.profile.location;

class PostResultRunnable implements Runnable {
	
	// VARIABLE DECLARATIONS
	final ProfileEditForm owner;
	final Object result;

	// CONSTRUCTOR
	PostResultRunnable(final ProfileEditForm owner, final Object result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		// if a result was given
		if(result != null) {
			// A non-null result must be a ResultPair, otherwise this cast throws
			// ClassCastException.
			ResultPair resultPair = (ResultPair) result;
			owner.client.updateProfilePicture(owner.profile, resultPair.left.toBytes(), resultPair.right.toBytes());

			// if no result
		} else {
			owner.client.updateProfilePicture(owner.profile, (byte[]) null, (byte[]) null);
		}
	}

}
