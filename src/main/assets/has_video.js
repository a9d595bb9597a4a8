(function () {
    var media = document.querySelectorAll('video,audio');
    for (var i = 0; i < media.length; i++) {
        if (media[i].vcHooked) {
            continue;
        }
        media[i].vcHooked = true;
        (function (index, m) {
            // the app answers this address with play.js for the medium at this index
            m.addEventListener('play', function () {
                location.href = 'magicvideo://click?index=' + index + '#';
            });
            var button = document.createElement('button');
            button.textContent = 'Download';
            button.onclick = function () {
                window.vcInstance.addDownload(m.currentSrc || m.src, location.href, document.title);
            };
            m.parentNode.insertBefore(button, m.nextSibling);
        })(i, media[i]);
    }
})();
