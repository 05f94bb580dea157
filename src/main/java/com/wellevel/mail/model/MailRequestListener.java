package com.wellevel.mail.model;

import com.wellevel.client.model.LobbyListener;

public interface MailRequestListener extends LobbyListener {
}
