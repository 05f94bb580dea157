/*
 * TCP client that builds one module per feature, each paired with the lobby listener it exposes,
 * then opens the server connection and routes network events to those modules. dispatchEvent sends
 * CONNECT and DISCONNECT to every module, and sends each MESSAGE to the single module that matches
 * its payload. A lost connection resets the ClientBase and schedules a ReconnectTask, which
 * rebuilds all modules through initModules, until the third loss exits instead. The getters return
 * the module instances from the most recent initModules run.
 */
package com.wellevel.client;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.admin.AdminActionHandler;
import com.wellevel.admin.AdminBridge;
import com.wellevel.ads.AdsController;
import com.wellevel.ads.AdsMessenger;
import com.wellevel.app.forms.LoginClient;
import com.wellevel.app.forms.LoginHandler;
import com.wellevel.client.app.core.messaging.MessageHandler;
import com.wellevel.client.app.core.messaging.MessagingController;
import com.wellevel.client.modules.games.battleships.BattleshipsConnection;
import com.wellevel.client.modules.games.battleships.BattleshipsLobby;
import com.wellevel.bocce.BocceLobbyForm;
import com.wellevel.bocce.BocceManager;
import com.wellevel.boxes.playroom.BoxesLobbyForm;
import com.wellevel.boxes.playroom.BoxesRoomController;
import com.wellevel.checkers.CheckersController;
import com.wellevel.checkers.CheckersLobby;
import com.wellevel.chess.ui.ChessLobbyForm;
import com.wellevel.chess.ui.ChessMessageHandler;
import com.wellevel.client.model.Platform;
import com.wellevel.client.model.ProtocolVersion;
import com.wellevel.client.module.game.connect4.Connect4Controller;
import com.wellevel.client.module.game.connect4.Connect4Lobby;
import com.wellevel.crush.form.CrushController;
import com.wellevel.crush.form.CrushEventHandler;
import com.wellevel.forum.admin.ForumRequestSender;
import com.wellevel.forum.admin.ForumResponseHandler;
import com.wellevel.i18n.Translations;
import com.wellevel.lobby.chat.LobbyChatHandler;
import com.wellevel.lobby.chat.LobbyChatModule;
import com.wellevel.liveuser.monitor.LiveUserMonitor;
import com.wellevel.liveuser.monitor.PresenceHandler;
import com.wellevel.mail.tabs.MailController;
import com.wellevel.mail.tabs.MailEventRouter;
import com.wellevel.memory.client.MemoryGameManager;
import com.wellevel.memory.client.MemoryLobbyRoom;
import com.wellevel.moderation.ModerationClient;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.net.client.MessageEvent;
import com.wellevel.net.client.NetEvent;
import com.wellevel.net.client.NetMessage;
import com.wellevel.client.app.games.oxo.OxoLobbyForm;
import com.wellevel.client.app.games.oxo.OxoRoomController;
import com.wellevel.othello.ui.OthelloLobby;
import com.wellevel.othello.ui.OthelloService;
import com.wellevel.pool.PoolLobby;
import com.wellevel.pool.PoolRoom;
import com.wellevel.client.app.features.privatechat.PrivateChatDispatcher;
import com.wellevel.client.app.features.privatechat.PrivateChatHandler;
import com.wellevel.profile.location.ProfileDispatcher;
import com.wellevel.profile.location.ProfileMessenger;
import com.wellevel.sudoku.SudokuLobby;
import com.wellevel.sudoku.SudokuRoomHandler;
import com.wellevel.ui.userlist.UserListController;
import com.wellevel.ui.userlist.UserListUpdater;
import com.wellevel.app.modules.users.usersettings.UserSettingsForm;
import com.wellevel.app.modules.users.usersettings.UserSettingsHandler;
import com.wellevel.app.modules.users.usersettings.UserSettingField;
import com.wellevel.b.b.usersettings.UserSetting;

public class GameClient
extends
    com.wellevel.net.client.TcpNetClient
{

    /**
     * Shared UI and platform host, passed to every module.
     */
    private ClientBase client;
    private LoginHandler loginHandler;
    private LoginClient loginClient;
    private LobbyChatModule lobbyChatModule;
    /**
     * Counts DISCONNECT events over this object's life; only the constructor sets it to 0, and
     * initModules does not reset it, so reconnecting does not start the count again.
     */
    private int reconnectCount;
    private LobbyChatHandler lobbyChatHandler;
    private Connect4Controller connect4Controller;
    private Connect4Lobby connect4Lobby;
    private PrivateChatDispatcher privateChatDispatcher;
    private PrivateChatHandler privateChatHandler;
    private MailController mailController;
    private MailEventRouter mailEventRouter;
    private UserListController userListController;
    private UserListUpdater userListUpdater;
    private LiveUserMonitor liveUserMonitor;
    private PresenceHandler presenceHandler;
    private ProfileMessenger profileMessenger;
    private ProfileDispatcher profileDispatcher;
    private CheckersController checkersController;
    private CheckersLobby checkersLobby;
    private ChessMessageHandler chessMessageHandler;
    private ChessLobbyForm chessLobbyForm;
    private OthelloService othelloService;
    private OthelloLobby othelloLobby;
    private ModerationClient moderationClient;
    private ModerationEventHandler moderationEventHandler;
    private UserSettingsHandler userSettingsHandler;
    private UserSettingsForm userSettingsForm;
    private PoolRoom poolRoom;
    private PoolLobby poolLobby;
    private MessagingController remoteDebugModule;
    private MessageHandler remoteDebugForm;
    private SudokuRoomHandler sudokuRoomHandler;
    private SudokuLobby sudokuLobby;
    private MemoryGameManager memoryGameManager;
    private MemoryLobbyRoom memoryLobbyRoom;
    private BocceManager bocceManager;
    private BocceLobbyForm bocceLobbyForm;
    private BoxesRoomController boxesRoomController;
    private BoxesLobbyForm boxesLobbyForm;
    private BattleshipsConnection battleshipsConnection;
    private BattleshipsLobby battleshipsLobby;
    private OxoRoomController oxoRoomController;
    private OxoLobbyForm oxoLobbyForm;
    private ForumRequestSender forumRequestSender;
    private ForumResponseHandler forumResponseHandler;
    private AdsMessenger adsMessenger;
    private AdsController adsController;
    private AdminBridge adminBridge;
    private AdminActionHandler adminActionHandler;
    private CrushController crushController;
    private CrushEventHandler crushEventHandler;

    /**
     * setHost is called only after initModules has built every module and attempted the
     * connection.
     */
    public GameClient(ClientBase client) {
        this.client = client;

        reconnectCount = 0;
        initModules();
        client.setHost(this);
    }

    /**
     * Package-private so that ReconnectTask can run it again; each run replaces every module and
     * listener field with new instances, so references taken earlier from the getters still point
     * to the previous set.
     */
    final void initModules() {
        // Lobby chat: opened by onConnect, closed by onDisconnect, and receives CHAT payloads
        // through handleIncoming.
        lobbyChatModule = new LobbyChatModule(
            client,
            this
        );
        // Every pairing casts the result of getLobbyListener to the expected type, so a module
        // that returns another type throws ClassCastException during setup.
        lobbyChatHandler = (LobbyChatHandler) lobbyChatModule.getLobbyListener();

        // Connect four: opened by onConnect, closed by onDisconnect, and receives CONNECT4
        // payloads through handleIncoming.
        connect4Controller = new Connect4Controller(
            client,
            this
        );
        connect4Lobby = (Connect4Lobby) connect4Controller.getLobbyListener();

        // Private chat uses session-style hooks: onSessionOpened, onSessionClosed, and onMessage
        // for PRIVCHAT payloads.
        privateChatDispatcher = new PrivateChatDispatcher(
            client,
            this
        );
        privateChatHandler = (PrivateChatHandler) privateChatDispatcher.getLobbyListener();

        // Mail: onConnected and onDisconnected, with MAIL payloads sent to handleMessage.
        mailController = new MailController(
            client,
            this
        );
        mailEventRouter = (MailEventRouter) mailController.getLobbyListener();

        // User list: onConnect, onDisconnect and handleMessage for USERLIST; its updater is also
        // exposed through getUserListUpdater.
        userListController = new UserListController(
            client,
            this
        );
        userListUpdater = (UserListUpdater) userListController.getLobbyListener();

        // Live users: onSessionOpened, onSessionClosed and handleMessage for LIVEUSER; only its
        // listener, presenceHandler, has a getter.
        liveUserMonitor = new LiveUserMonitor(
            client,
            this
        );
        presenceHandler = (PresenceHandler) liveUserMonitor.getLobbyListener();

        // Profile uses attach and detach for the connection and onMessage for PROFILE payloads;
        // both the messenger and its dispatcher have getters.
        profileMessenger = new ProfileMessenger(client, this);
        profileDispatcher = (ProfileDispatcher) profileMessenger.getLobbyListener();

        // Checkers, like chess and othello after it, takes onConnect, onDisconnect and
        // handleIncoming, here for CHECKERS payloads.
        checkersController = new CheckersController(
            client,
            this
        );
        checkersLobby = (CheckersLobby) checkersController.getLobbyListener();

        // Chess: CHESS payloads go to handleIncoming; its lobby form has no getter.
        chessMessageHandler = new ChessMessageHandler(
            client,
            this
        );
        chessLobbyForm = (ChessLobbyForm) chessMessageHandler.getLobbyListener();

        // Othello: OTHELLO payloads go to handleIncoming; only the service has a getter.
        othelloService = new OthelloService(
            client,
            this
        );
        othelloLobby = (OthelloLobby) othelloService.getLobbyListener();

        // Moderation names its hooks connect and disconnect, and takes MODERATOR payloads through
        // dispatch.
        moderationClient = new ModerationClient(
            client,
            this
        );
        moderationEventHandler = (ModerationEventHandler) moderationClient.getLobbyListener();

        // User settings: onConnect, onDisconnect and handleMessage for USERSETTINGS; its form
        // backs the three UserSettingField getters.
        userSettingsHandler = new UserSettingsHandler(
            client,
            this
        );
        userSettingsForm = (UserSettingsForm) userSettingsHandler.getLobbyListener();

        // Pool: onConnect, onDisconnect, and POOL payloads through handleIncoming.
        poolRoom = new PoolRoom(client, this);
        poolLobby = (PoolLobby) poolRoom.getLobbyListener();

        // This module gets handleIncoming on CONNECT, handleOutgoing on DISCONNECT and
        // handleUnknown for REMOTEDEBUG payloads; its listener is what sendRemoteDebug writes to.
        remoteDebugModule = new MessagingController(client, this);
        remoteDebugForm = (MessageHandler) remoteDebugModule.getLobbyListener();

        // Sudoku, memory, bocce, boxes, battleships and oxo all take onConnect, onDisconnect and
        // handleIncoming, each for the payload of the same name.
        sudokuRoomHandler = new SudokuRoomHandler(
            client,
            this
        );
        sudokuLobby = (SudokuLobby) sudokuRoomHandler.getLobbyListener();

        memoryGameManager = new MemoryGameManager(
            client,
            this
        );
        memoryLobbyRoom = (MemoryLobbyRoom) memoryGameManager.getLobbyListener();

        bocceManager = new BocceManager(
            client,
            this
        );
        bocceLobbyForm = (BocceLobbyForm) bocceManager.getLobbyListener();

        boxesRoomController = new BoxesRoomController(
            client,
            this
        );
        boxesLobbyForm = (BoxesLobbyForm) boxesRoomController.getLobbyListener();

        battleshipsConnection = new BattleshipsConnection(
            client,
            this
        );
        battleshipsLobby = (BattleshipsLobby) battleshipsConnection.getLobbyListener();

        oxoRoomController = new OxoRoomController(
            client,
            this
        );
        oxoLobbyForm = (OxoLobbyForm) oxoRoomController.getLobbyListener();

        // Forum: onOpen, onClose, and onMessage for FORUM payloads.
        forumRequestSender = new ForumRequestSender(
            client,
            this
        );
        forumResponseHandler = (ForumResponseHandler) forumRequestSender.getLobbyListener();

        // Ads: onSessionOpened, onSessionClosed and dispatchAdsMessage for ADS; both the messenger
        // and its controller have getters.
        adsMessenger = new AdsMessenger(
            client,
            this
        );
        adsController = (AdsController) adsMessenger.getLobbyListener();

        // Admin: onSessionOpened, onSessionClosed and dispatchMessage for ADMIN; the action
        // handler has no getter.
        adminBridge = new AdminBridge(
            client,
            this
        );
        adminActionHandler = (AdminActionHandler) adminBridge.getLobbyListener();

        // Crush: onOpen, onClose, and handleMessage for CRUSH payloads.
        crushController = new CrushController(
            client,
            this
        );
        crushEventHandler = (CrushEventHandler) crushController.getLobbyListener();

        // Built after every feature module; even so, on CONNECT it is called first and on
        // DISCONNECT it is called last.
        loginClient = new LoginClient(client, this);
        loginHandler = (LoginHandler) loginClient.getLobbyListener();

        // Every module is in place before the connection is attempted; if the attempt fails, the
        // caption shows the translated NET_CLIENT:CANT_CONNECT text and exit is called.
        if (!connect(ProtocolVersion.PROTO_V3, client.getName())) {
            client.setCaption(
                Translations.translate(
                    "NET_CLIENT:CANT_CONNECT"
                )
            );
            client.exit();
        }

        client.refreshView();
    }

    /**
     * These getters read the fields at call time, so after a reconnect they return the rebuilt
     * modules.
     */
    public LoginClient getLoginClient() {
        return loginClient;
    }

    public LoginHandler getLoginHandler() {
        return loginHandler;
    }

    public LobbyChatModule getLobbyChatModule() {
        return lobbyChatModule;
    }

    public Connect4Controller getConnect4Controller() {
        return connect4Controller;
    }

    public PrivateChatDispatcher getPrivateChatDispatcher() {
        return privateChatDispatcher;
    }

    public MailController getMailController() {
        return mailController;
    }

    public UserListController getUserListController() {
        return userListController;
    }

    public UserListUpdater getUserListUpdater() {
        return userListUpdater;
    }

    public PresenceHandler getPresenceHandler() {
        return presenceHandler;
    }

    public ProfileMessenger getProfileMessenger() {
        return profileMessenger;
    }

    public ProfileDispatcher getProfileDispatcher() {
        return profileDispatcher;
    }

    public CheckersController getCheckersController() {
        return checkersController;
    }

    public ChessMessageHandler getChessMessageHandler() {
        return chessMessageHandler;
    }

    public OthelloService getOthelloService() {
        return othelloService;
    }

    public ModerationClient getModerationClient() {
        return moderationClient;
    }

    public UserSettingsHandler getUserSettingsHandler() {
        return userSettingsHandler;
    }

    public UserSettingsForm getUserSettingsForm() {
        return userSettingsForm;
    }

    /**
     * The user settings the other parts read: the chat input row hidden until tapped, the chat
     * colors swapped, the crush list opened on a push.
     */
    public UserSettingField getCurrentSettings() {
        return new UserSettingField(userSettingsForm, UserSetting.HIDE_TALK_BAR);
    }

    /**
     * A new UserSettingField is built on each call around whichever form initModules last created,
     * so a field kept across a reconnect still refers to the old form.
     */
    public UserSettingField getTheme() {
        return new UserSettingField(userSettingsForm, UserSetting.CHAT_BG_BLACK);
    }

    public UserSettingField getConfig() {
        return new UserSettingField(userSettingsForm, UserSetting.NOTIFY_CRUSH);
    }

    public PoolRoom getPoolRoom() {
        return poolRoom;
    }

    public SudokuRoomHandler getSudokuRoomHandler() {
        return sudokuRoomHandler;
    }

    public MemoryGameManager getMemoryGameManager() {
        return memoryGameManager;
    }

    public BocceManager getBocceManager() {
        return bocceManager;
    }

    public BoxesRoomController getBoxesRoomController() {
        return boxesRoomController;
    }

    public BattleshipsConnection getBattleshipsConnection() {
        return battleshipsConnection;
    }

    public OxoRoomController getOxoRoomController() {
        return oxoRoomController;
    }

    public ForumRequestSender getForumRequestSender() {
        return forumRequestSender;
    }

    public AdsMessenger getAdsMessenger() {
        return adsMessenger;
    }

    public AdsController getAdsController() {
        return adsController;
    }

    public AdminBridge getAdminBridge() {
        return adminBridge;
    }

    public CrushController getCrushController() {
        return crushController;
    }

    /**
     * Events whose type matches none of the three cases are ignored.
     */
    @Override
    protected void dispatchEvent(NetEvent event) {
        switch (event.getType()) {
        case CONNECT:
            // Every module gets its open hook with a null argument, in the fixed order below and
            // starting with the login client; if a hook throws, the hooks after it do not run.
            loginClient.askStartApp(null);
            lobbyChatModule.onConnect(null);
            connect4Controller.onConnect(null);
            privateChatDispatcher.onSessionOpened(null);
            mailController.onConnected(null);
            userListController.onConnect(null);
            liveUserMonitor.onSessionOpened(null);
            profileMessenger.attach(null);
            checkersController.onConnect(null);
            chessMessageHandler.onConnect(null);
            othelloService.onConnect(null);
            moderationClient.connect(null);
            userSettingsHandler.onConnect(null);
            poolRoom.onConnect(null);
            remoteDebugModule.handleIncoming(null);
            sudokuRoomHandler.onConnect(null);
            memoryGameManager.onConnect(null);
            bocceManager.onConnect(null);
            boxesRoomController.onConnect(null);
            battleshipsConnection.onConnect(null);
            oxoRoomController.onConnect(null);
            forumRequestSender.onOpen(null);
            adsMessenger.onSessionOpened(null);
            adminBridge.onSessionOpened(null);
            crushController.onOpen(null);
            break;

        case DISCONNECT:
            // Close hooks run in the same module order as on CONNECT, except that the login client
            // is moved to the end.
            lobbyChatModule.onDisconnect(null);
            connect4Controller.onDisconnect(null);
            privateChatDispatcher.onSessionClosed(null);
            mailController.onDisconnected(null);
            userListController.onDisconnect(null);
            liveUserMonitor.onSessionClosed(null);
            profileMessenger.detach(null);
            checkersController.onDisconnect(null);
            chessMessageHandler.onDisconnect(null);
            othelloService.onDisconnect(null);
            moderationClient.disconnect(null);
            userSettingsHandler.onDisconnect(null);
            poolRoom.onDisconnect(null);
            remoteDebugModule.handleOutgoing(null);
            sudokuRoomHandler.onDisconnect(null);
            memoryGameManager.onDisconnect(null);
            bocceManager.onDisconnect(null);
            boxesRoomController.onDisconnect(null);
            battleshipsConnection.onDisconnect(null);
            oxoRoomController.onDisconnect(null);
            forumRequestSender.onClose(null);
            adsMessenger.onSessionClosed(null);
            adminBridge.onSessionClosed(null);
            crushController.onClose(null);
            loginClient.onDisconnect(null);
            String lostConnectionMessage = Translations.translate(
                "NET_CLIENT:LOST_SERVER_CONNECTION"
            );

            // Applet builds skip the status text; every platform still goes through the reset and
            // the reconnect count.
            if (!client.getPlatform()
                .equals(Platform.JAVA_APPLET)
            ) {
                client.setStatus(lostConnectionMessage);
            }

            client.reset();
            // The first loss makes the count 1 and the second makes it 2, both below 3, so each
            // schedules a ReconnectTask; the third makes it 3 and exits, so at most two reconnects
            // happen over this object's life.
            reconnectCount++;

            if (reconnectCount < 3) {
                // Runs through the client's queue; ReconnectTask pauses 1500 ms, then calls
                // initModules, which builds fresh modules and connects again.
                Runnable reconnect = new ReconnectTask(this);
                client.runLater(reconnect);
            } else {
                client.exit();
            }

            break;

        case MESSAGE:
            // MESSAGE events are cast to MessageEvent to get the NetMessage; each payload value
            // goes to exactly one module, with null as the first argument.
            final NetMessage netMessage = ((MessageEvent) event).getMessage();

            switch (netMessage.getPayload()) {
            case USER:
                loginClient.handleMessage(null, netMessage);
                break;

            case CHAT:
                lobbyChatModule.handleIncoming(null, netMessage);
                break;

            case CONNECT4:
                connect4Controller.handleIncoming(null, netMessage);
                break;

            case PRIVCHAT:
                privateChatDispatcher.onMessage(null, netMessage);
                break;

            case MAIL:
                mailController.handleMessage(null, netMessage);
                break;

            case USERLIST:
                userListController.handleMessage(null, netMessage);
                break;

            case LIVEUSER:
                liveUserMonitor.handleMessage(null, netMessage);
                break;

            case PROFILE:
                profileMessenger.onMessage(null, netMessage);
                break;

            case CHECKERS:
                checkersController.handleIncoming(null, netMessage);
                break;

            case CHESS:
                chessMessageHandler.handleIncoming(null, netMessage);
                break;

            case OTHELLO:
                othelloService.handleIncoming(null, netMessage);
                break;

            case MODERATOR:
                moderationClient.dispatch(null, netMessage);
                break;

            case USERSETTINGS:
                userSettingsHandler.handleMessage(null, netMessage);
                break;

            case POOL:
                poolRoom.handleIncoming(null, netMessage);
                break;

            case REMOTEDEBUG:
                remoteDebugModule.handleUnknown(null, netMessage);
                break;

            case SUDOKU:
                sudokuRoomHandler.handleIncoming(null, netMessage);
                break;

            case MEMORY:
                memoryGameManager.handleIncoming(null, netMessage);
                break;

            case BOCCE:
                bocceManager.handleIncoming(null, netMessage);
                break;

            case BOXES:
                boxesRoomController.handleIncoming(null, netMessage);
                break;

            case BATTLESHIPS:
                battleshipsConnection.handleIncoming(null, netMessage);
                break;

            case OXO:
                oxoRoomController.handleIncoming(null, netMessage);
                break;

            case FORUM:
                forumRequestSender.onMessage(null, netMessage);
                break;

            case ADS:
                adsMessenger.dispatchAdsMessage(null, netMessage);
                break;

            case ADMIN:
                adminBridge.dispatchMessage(null, netMessage);
                break;

            case CRUSH:
                crushController.handleMessage(null, netMessage);
                break;


            // An unknown payload prints its name to stderr and is skipped.
            default:
                System.err.println(
                    "Unhandled plugin " + netMessage.getPayload()
                        .toString()
                );
            }

            break;
        }  
    }
    
    /**
     * Sends through the listener of the REMOTEDEBUG module; the field is read on each call, so
     * this uses the instance from the latest initModules.
     */
    public void sendRemoteDebug(String message) {
        remoteDebugForm.send(null, message);
    }

}
