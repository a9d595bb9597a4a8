(function () {
    // the page's login form: its password field and the last text field before it
    function fields() {
        var pass = document.querySelector('input[type=password]');
        if (!pass) {
            return null;
        }
        var inputs = (pass.form || document).querySelectorAll('input[type=text],input[type=email],input[type=tel],input:not([type])');
        var user = null;
        for (var i = 0; i < inputs.length; i++) {
            if (inputs[i].compareDocumentPosition(pass) & Node.DOCUMENT_POSITION_FOLLOWING) {
                user = inputs[i];
            }
        }
        return user ? {user: user, pass: pass} : null;
    }
    // the app calls this with the account saved for the page's host
    window.vcFillForm = function (host, username, password) {
        var f = fields();
        if (f) {
            f.user.value = username;
            f.pass.value = password;
        }
    };
    var f = fields();
    if (!f || f.pass.vcLogin) {
        return;
    }
    f.pass.vcLogin = true;
    window.vcInstance.fillForm(location.href);
    (f.pass.form || document).addEventListener('submit', function () {
        window.vcInstance.saveUserNamePassWord(location.href, f.user.value, f.pass.value);
    }, true);
})();
